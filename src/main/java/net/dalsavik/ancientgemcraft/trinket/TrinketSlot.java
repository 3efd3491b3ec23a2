package net.dalsavik.ancientgemcraft.trinket;

import net.dalsavik.ancientgemcraft.client.TrinketClientHelper;
import net.dalsavik.ancientgemcraft.item.TrinketRingItem;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_7923;

public class TrinketSlot extends class_1735 {
    private final TrinketType type;
    private final class_1657 player;

    public TrinketSlot(class_1263 inventory, int index, int x, int y, TrinketType type, class_1657 player) {
        super(inventory, index, x, y);
        this.type = type;
        this.player = player;
    }

    public TrinketType getType() {
        return type;
    }

    /** Shown on the client only in the player's inventory screen; always active on the server. */
    @Override
    public boolean method_7682() {
        if (player == null || player.method_37908() == null || !player.method_37908().field_9236) return true;
        // The client helper is reached only on the client, so a dedicated server never loads it.
        return TrinketClientHelper.isInventoryScreen();
    }

    /**
     * Acceptance is by substring of the registry path. A path containing "string" is refused
     * before the "ring" test, which it would otherwise pass. A path like "spring" still passes as
     * a ring.
     */
    @Override
    public boolean method_7680(class_1799 stack) {
        if (stack.method_7960()) return false;

        String path = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();

        if (type == TrinketType.RING) {
            // Exclude string items
            if (stack.method_31574(class_1802.field_8276) || path.contains("string")) {
                return false;
            }
            // Allow ring items or items with "ring" in their ID
            return stack.method_7909() instanceof TrinketRingItem || path.contains("ring");
        } else if (type == TrinketType.AMULET) {
            // Allows items with "amulet", "necklace", "pendant" or "talisman" in their ID
            return path.contains("amulet") || path.contains("necklace") || path.contains("pendant") || path.contains("talisman");
        }
        return false;
    }

    @Override
    public int method_7675() {
        return 1;
    }

    @Override
    public int method_7676(class_1799 stack) {
        return 1;
    }

    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        // This fires the inventory change callback explicitly, so a save and modifier refresh
        // follow this slot operation.
        super.method_7667(player, stack);
        field_7871.method_5431();
    }

    @Override
    public void method_48931(class_1799 stack) {
        super.method_48931(stack);
        field_7871.method_5431();
    }
}
