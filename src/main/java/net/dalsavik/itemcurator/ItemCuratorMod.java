/*
 * Sets up the item curator when the mod initializes. It loads the shared config once, logs how
 * many rules it holds, and registers two server-side hooks. The attack hook asks CuratorFilter
 * about the stack in the attacking hand and refuses the attack when it matches. The tick hook runs
 * every 20 server ticks. For each online player it clears any stack CuratorFilter flags from the
 * main, armor and offhand lists and from the cursor slot, and sends one message per cleared stack
 * through notifyPlayer.
 */
package net.dalsavik.itemcurator;

import net.dalsavik.itemcurator.filter.CuratorFilter;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemCuratorMod implements ModInitializer {

    public static final String MOD_ID = "item_curator";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Item Curator (Minecraft 1.20.1 Fabric)...");

        ItemCuratorConfig config = ItemCuratorConfig.get();
        LOGGER.info("Item Curator loaded {} completely banned items and {} NBT regex rules.",
                config.completelyBannedItems.size(), config.bannedNbtItems.size());

        // Refuse an attack made with an item that disabledAttacks lists (or that is removed)
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
                CuratorFilter.isAttackDisabled(player.method_5998(hand)) ? class_1269.field_5814 : class_1269.field_5811);

        // Run inventory cleanup checks on all server players every second
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // This is a modulo on the tick counter, so ticks 0, 20 and 40 pass and the other 19 of
            // every 20 return early.
            if (server.method_3780() % 20 != 0) { // Run once per second
                return;
            }

            // This is fetched on each pass, but get() returns the cached instance, so editing the
            // file does not change enableInventoryRemoval here.
            ItemCuratorConfig cfg = ItemCuratorConfig.get();
            if (!cfg.enableInventoryRemoval) return;

            for (class_3222 player : server.method_3760().method_14571()) {
                class_1661 inv = player.method_31548();

                // Main Inventory & Hotbar
                for (int i = 0; i < inv.field_7547.size(); i++) {
                    class_1799 stack = inv.field_7547.get(i);
                    if (CuratorFilter.shouldRemove(stack)) {
                        // The name is read before the slot is emptied so the message names the
                        // item that was taken.
                        String name = stack.method_7964().getString();
                        // Setting the slot by index replaces the stack outright rather than moving
                        // it anywhere.
                        inv.field_7547.set(i, class_1799.field_8037);
                        notifyPlayer(player, name, cfg.removalMessage);
                    }
                }

                // Armor Slots
                for (int i = 0; i < inv.field_7548.size(); i++) {
                    class_1799 stack = inv.field_7548.get(i);
                    if (CuratorFilter.shouldRemove(stack)) {
                        String name = stack.method_7964().getString();
                        inv.field_7548.set(i, class_1799.field_8037);
                        notifyPlayer(player, name, cfg.removalMessage);
                    }
                }

                // Offhand Slot
                for (int i = 0; i < inv.field_7544.size(); i++) {
                    class_1799 stack = inv.field_7544.get(i);
                    if (CuratorFilter.shouldRemove(stack)) {
                        String name = stack.method_7964().getString();
                        inv.field_7544.set(i, class_1799.field_8037);
                        notifyPlayer(player, name, cfg.removalMessage);
                    }
                }

                // Cursor Item (currently held by the mouse in an open screen)
                if (player.field_7512 != null) {
                    // The cursor stack lives on the handler, not in the inventory lists, so it is
                    // read and cleared through the handler's own getter and setter.
                    class_1799 cursor = player.field_7512.method_34255();
                    if (CuratorFilter.shouldRemove(cursor)) {
                        String name = cursor.method_7964().getString();
                        player.field_7512.method_34254(class_1799.field_8037);
                        notifyPlayer(player, name, cfg.removalMessage);
                    }
                }
            }
        });
    }

    private static void notifyPlayer(class_3222 player, String itemName, String template) {
        // For example, the template 'Removed %s.' with an item named Bedrock gives 'Removed
        // Bedrock.'
        String msg = String.format(template, itemName);
        player.method_7353(class_2561.method_43470(msg), false);
    }

    /**
     * Builds an identifier with MOD_ID as its first part and path as its second.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
