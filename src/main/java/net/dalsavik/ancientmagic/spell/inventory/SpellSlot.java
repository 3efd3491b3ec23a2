package net.dalsavik.ancientmagic.spell.inventory;

import net.dalsavik.ancientmagic.client.SpellSlotClientHelper;
import net.dalsavik.core.magic.ISpellCastableItem;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_7923;

/**
 * A slot that accepts spells for a specific spell index.
 */
public class SpellSlot extends class_1735 {

    /** Whether the MAGIC tab is currently active. */
    public static boolean activeTabIsMagic = true;
    private final class_1657 player;
    private final int spellIndex;

    public SpellSlot(class_1657 player, class_1263 container, int slotIndex, int x, int y, int spellIndex) {
        super(container, slotIndex, x, y);
        this.player = player;
        this.spellIndex = spellIndex;
    }

    public int getSpellIndex() { return spellIndex; }
    public class_1657 getPlayer() { return player; }

    /** Controls whether this slot is visible and interactable. */
    @Override
    public boolean method_7682() {
        // Server: always active so no phantom-slot desync.
        // Client: only active when Magic tab in right panel is showing.
        if (player == null || player.method_37908() == null || !player.method_37908().field_9236) return true;
        // On the client, visibility follows the static tab flag and the right panel, so every
        // SpellSlot shows or hides together.
        return activeTabIsMagic && ClientPanelHolder.isVisible();
    }

    /** Client-only holder — CLIENT class never loaded on dedicated server. */
    @Environment(EnvType.CLIENT)
    private static class ClientPanelHolder {
        /**
         * Kept in a CLIENT-only nested class so SpellSlotClientHelper is touched only from the
         * client branch of method_7682.
         */
        private static boolean isVisible() {
            return SpellSlotClientHelper.isRightPanelVisible();
        }
    }

    /**
     * Only accept spell items into an active, unlocked slot.
     */
    @Override
    public boolean method_7680(class_1799 stack) {
        // An inactive slot refuses every stack, so a hidden client slot can't receive items.
        if (!method_7682()) return false;
        if (stack.method_7960()) return false;
        if (!SpellSlotRequirements.isSlotUnlocked(player, spellIndex)) return false;
        // A stack is accepted if its item implements ISpellCastableItem or its lowercased id from
        // class_7923.field_41178 contains "spell".
        String id = class_7923.field_41178.method_10221(stack.method_7909()).method_12832().toLowerCase();
        return stack.method_7909() instanceof ISpellCastableItem
                || id.contains("synthesized_spell")
                || id.contains("spell");
    }

    /** Only allow 1 item per slot to prevent stack separation exploits. */
    public int method_7675() {
        return 1;
    }

    /**
     * Both limits return 1, so a slot never holds more than one item, whatever the stack's own
     * maximum.
     */
    public int method_7676(class_1799 stack) {
        return 1;
    }

    /**
     * When items are taken from this slot, notify the spell manager.
     */
    @Override
    public void method_7667(class_1657 player, class_1799 stack) {
        super.method_7667(player, stack);
        // When the container is a SpellInventory, this reaches its method_5431 override, which
        // notifies PlayerSpellManager unless silent.
        field_7871.method_5431();
    }

    /**
     * When items are placed into this slot, notify the spell manager.
     */
    @Override
    public void method_48931(class_1799 stack) {
        super.method_48931(stack);
        // This sends the same notification after a stack is placed.
        field_7871.method_5431();
    }
}
