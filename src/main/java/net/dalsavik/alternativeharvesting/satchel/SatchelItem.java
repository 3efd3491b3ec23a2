/*
 * Item for each satchel kind, bound to one SatchelType. Using it opens a SatchelScreenHandler over
 * a SatchelInventory built from the held stack. Its tooltip reads the same stored contents to show
 * slot use, the whitelist text and a short summary of the items. The static helper lets callers
 * route a drop into the matching satchels in a player's inventory, filling them in slot order and
 * writing each one back to its stack.
 */
package net.dalsavik.alternativeharvesting.satchel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_747;

import org.jetbrains.annotations.Nullable;

public class SatchelItem extends class_1792 {
    private final SatchelType type;

    public SatchelItem(class_1792.class_1793 settings, SatchelType type) {
        super(settings.method_7889(1));
        this.type = type;
    }

    public SatchelType getType() {
        return type;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        // The menu opens and the sound plays only when field_9236 is false and the user is a
        // class_3222; otherwise the method only returns the result below.
        if (!world.field_9236 && user instanceof class_3222) {
            class_3222 serverPlayer = (class_3222) user;
            // The inventory is tied to the held stack, so edits made in the screen are written
            // back to that stack through its change notifications.
            SatchelInventory inventory = new SatchelInventory(stack, type);
            
            // Screen factory that opens a SatchelScreenHandler over the held satchel
            class_3908 factory = new class_747(
                    (syncId, playerInv, p) -> new SatchelScreenHandler(syncId, playerInv, inventory, type, hand),
                    class_2561.method_43471(type.getTitleKey()).method_27692(type.getThemeColor())
            );
            
            serverPlayer.method_17355(factory);
            
            // Play the open sound at the player's position
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_34375, class_3419.field_15248, 0.8f, 1.2f);
        }
        
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // A new inventory is built on every call, so the tooltip shows what is stored on the stack
        // right now.
        SatchelInventory inv = new SatchelInventory(stack, type);
        int occupied = inv.getOccupiedSlotCount();
        int totalItems = inv.getTotalItemCount();

        // The 27 shown here matches SatchelInventory.SIZE but is written separately, so the two
        // must change together.
        tooltip.add(class_2561.method_43470("Capacity: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(occupied + " / 27 Slots (" + totalItems + " Items)").method_27692(type.getThemeColor())));
        
        tooltip.add(class_2561.method_43470("Whitelist: ").method_27692(class_124.field_1063)
                .method_10852(class_2561.method_43470(type.getAllowedDesc()).method_27692(class_124.field_1080)));

        if (occupied > 0) {
            tooltip.add(class_2561.method_43470("Contents:").method_27692(class_124.field_1054));
            
            // Create brief detail of items
            Map<String, Integer> itemCounts = new HashMap<>();
            // Counts are summed by display name, so several stacks of one item, or different items
            // that share a name, collapse into one line.
            for (int i = 0; i < inv.method_5439(); i++) {
                class_1799 s = inv.method_5438(i);
                if (!s.method_7960()) {
                    String name = s.method_7964().getString();
                    itemCounts.put(name, itemCounts.getOrDefault(name, 0) + s.method_7947());
                }
            }
            
            int count = 0;
            // HashMap order is unspecified, so which five names appear is not fixed; e.g. seven
            // names print five lines and then "+ 2 more items...", while exactly five names print
            // no extra line.
            for (var entry : itemCounts.entrySet()) {
                if (count >= 5) {
                    tooltip.add(class_2561.method_43470("  + " + (itemCounts.size() - 5) + " more items...")
                            .method_27692(class_124.field_1063));
                    break;
                }
                tooltip.add(class_2561.method_43470("  • " + entry.getKey() + " x" + entry.getValue())
                        .method_27692(class_124.field_1068));
                count++;
            }
        } else {
            tooltip.add(class_2561.method_43470("Empty (Right-Click to open)").method_27692(class_124.field_1063));
        }

        tooltip.add(class_2561.method_43470("Auto-Gathers matching harvested drops").method_27692(class_124.field_1062));
    }

    /**
     * Stashes the given stack into satchels of the given type found in the player's inventory.
     */
    public static boolean tryAutoInsertIntoPlayerSatchel(class_1657 player, SatchelType droppedType, class_1799 droppedStack) {
        // Returns false for a missing player, an empty drop or a drop that the requested type
        // rejects, before any slot is scanned.
        if (player == null || droppedStack == null || droppedStack.method_7960()) return false;

        // Verify droppedStack is allowed in droppedType
        if (!droppedType.isWhitelisted(droppedStack)) {
            return false;
        }

        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 slotStack = inv.method_5438(i);
            if (slotStack.method_7909() instanceof SatchelItem) {
                SatchelItem satchel = (SatchelItem) slotStack.method_7909();
                // Matching is by enum identity, so a satchel of another type is skipped even if it
                // would accept the item.
                if (satchel.getType() == droppedType) {
                    SatchelInventory sInv = new SatchelInventory(slotStack, droppedType);
                    // autoInsert shrinks droppedStack in place, so after a partial fill the
                    // leftover carries on to the next matching satchel in slot order.
                    boolean inserted = sInv.autoInsert(droppedStack);
                    if (inserted) {
                        // Write changes to stack nbt
                        sInv.writeNbt();
                        if (droppedStack.method_7960()) {
                            return true;
                        }
                    }
                    // If leftover still remains, we loop and search for another satchel
                }
            }
        }
        // True only when the whole drop was absorbed; a partial insert still changes the satchels
        // and the stack but returns false.
        return droppedStack.method_7960();
    }
}
