/*
 * A block that opens a screen built by the factory given at construction. The player uses the
 * block on the server, which opens a named screen whose title comes from the stored translation
 * key. The factory is handed the sync id, the player inventory and a context holding the world and
 * this block's position. Nothing is stored in the block.
 */
package net.dalsavik.professions.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3914;
import net.minecraft.class_3965;
import net.minecraft.class_747;

/**
 * A profession station without stored contents: using it opens its station screen, titled by the
 * translation key, bound to this block's position (the screen closes when the player walks away
 * or the block is gone).
 */
public class BaseStationBlock extends class_2248 {

    /** Builds the station's screen handler for a player at a station position. */
    @FunctionalInterface
    public interface StationScreenFactory {
        /**
         * Called once per opening with a fresh context of world and position, so one factory can
         * serve every placed station.
         */
        class_1703 create(int syncId, class_1661 playerInventory, class_3914 context);
    }

    private final String titleKey;
    private final StationScreenFactory screenFactory;

    public BaseStationBlock(String titleKey, StationScreenFactory screenFactory) {
        // Copies a vanilla block's settings, then sets hardness and resistance to 2.5 and marks
        // the block non-opaque.
        super(FabricBlockSettings.copyOf(class_2246.field_9980).strength(2.5f).nonOpaque());
        this.titleKey = titleKey;
        this.screenFactory = screenFactory;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server opens the screen; both sides return the same result, so the use is
        // consumed on the client as well.
        if (!world.method_8608()) {
            // The lambda runs when the screen opens, building the position context at that moment
            // for this player.
            player.method_17355(new class_747(
                    (syncId, playerInventory, p) -> screenFactory.create(syncId, playerInventory, class_3914.method_17392(world, pos)),
                    class_2561.method_43471(titleKey)));
        }
        return class_1269.field_5812;
    }
}
