/*
 * Three-slot inventory: slot 0 is the amulet and slots 1 and 2 are the rings. It is bound to a
 * player, and its change callback forwards to PlayerTrinketManager.onInventoryChanged unless it is
 * silenced.
 */
package net.dalsavik.ancientgemcraft.trinket;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class TrinketInventory extends class_1277 {

    private final class_1657 player;
    private boolean silent = false;

    public TrinketInventory(class_1657 player) {
        super(3);
        this.player = player;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSilent() {
        return silent;
    }

    @Override
    public void method_5431() {
        super.method_5431();
        // An inventory with a null player, as returned by getInventory(null), never saves or
        // applies modifiers.
        if (!silent && player != null) {
            PlayerTrinketManager.onInventoryChanged(player, this);
        }
    }

    public class_1657 getPlayer() { return player; }

    public class_1799 getAmulet() { return method_5438(0); }
    public class_1799 getRing1()  { return method_5438(1); }
    public class_1799 getRing2()  { return method_5438(2); }
}
